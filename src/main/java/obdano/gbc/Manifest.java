/*
 * Holds the package's custom permission name as a string constant.
 */
package obdano.gbc;

public final class Manifest
{
	public static final class permission
	{
public static final String C2D_MESSAGE = "obdano.gbc.permission.C2D_MESSAGE";
	}
}
