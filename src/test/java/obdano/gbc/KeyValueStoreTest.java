/*
 * Writes a fully set view core, a core with a null command, an int and a string into a
 * keyvaluestore file in the app's files directory. It then opens a second store on the same file
 * and checks that each value reads back unchanged.
 */
package obdano.gbc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;

import anywheresoftware.b4a.BA;
import b4a.example3.keyvaluestore;

/** Each kind of value the app keeps reads back from the store as it was put. */
@RunWith(RobolectricTestRunner.class)
public class KeyValueStoreTest {
    @Test
    public void valuesReadBackAsTheyWerePutAndAMissingKeyIsNull() throws Exception {
        String dir = RuntimeEnvironment.getApplication().getFilesDir().toString();
        keyvaluestore store = new keyvaluestore();
        // The second store below opens this same file name in the same directory.
        store._initialize(null, dir, "test.db");
        main._t_viewcore core = new main._t_viewcore();
        core.Initialize();
        // Each field of the core and its command gets a distinct value, so a field lost or swapped
        // in the round trip shows up in the string compare.
        core.viewType = 10;
        core.left = 1;
        core.top = 2;
        core.width = 3;
        core.height = 4;
        core.color1 = -5;
        core.color2 = 6;
        core.enabled = true;
        core.command.Initialize();
        core.command.name = "n";
        core.command.value = "v";
        core.command.cmdtype = "x";
        core.command.sendPeriod = "100";
        core.command.parameter = "l";
        core.command.imgIdent.id = 7;
        core.command.imgIdent.imgType = 2;
        main._t_viewcore empty = new main._t_viewcore();
        empty.Initialize();
        // A core whose command is null checks that null comes back as null and not as an empty
        // command.
        empty.command = null;
        store._put("cores", new ArrayList<Object>(Arrays.asList(core, empty)));
        store._put("version", 1);
        store._put("text", "abc");

        keyvaluestore reopened = new keyvaluestore();
        reopened._initialize(null, dir, "test.db");
        java.util.List<?> cores = (java.util.List<?>) reopened._get("cores");
        // TypeToString renders the fields as text, so equal strings mean equal field values. The
        // image ident, nested inside command, is compared by its own string as well.
        assertEquals(BA.TypeToString(core, false), BA.TypeToString(cores.get(0), false));
        assertEquals(BA.TypeToString(core.command.imgIdent, false), BA.TypeToString(((main._t_viewcore) cores.get(0)).command.imgIdent, false));
        assertNull(((main._t_viewcore) cores.get(1)).command);
        // assertEquals(1, Object) boxes 1 as an Integer, so the version has to come back as an
        // Integer and not, say, a Long.
        assertEquals(1, reopened._get("version"));
        assertEquals("abc", reopened._get("text"));
        assertTrue(reopened._containskey("text"));
        // A key that was never put is absent and reads as null.
        assertFalse(reopened._containskey("missing"));
        assertNull(reopened._get("missing"));
    }
}
