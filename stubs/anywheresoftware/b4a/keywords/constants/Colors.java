// Stand-in for the B4A runtime's Colors constants.
package anywheresoftware.b4a.keywords.constants;

public class Colors {
    public static final int Black = android.graphics.Color.BLACK;
    public static final int White = android.graphics.Color.WHITE;
    public static final int Transparent = android.graphics.Color.TRANSPARENT;
    public static final int Cyan = android.graphics.Color.CYAN;
    public static final int Gray = android.graphics.Color.GRAY;
    public static final int LightGray = android.graphics.Color.LTGRAY;
    public static final int Red = android.graphics.Color.RED;

    public static int RGB(int r, int g, int b) {
        return 0xFF000000 | (r << 16) | (g << 8) | b;
    }
}
