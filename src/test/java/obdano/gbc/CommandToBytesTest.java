package obdano.gbc;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules by which starter turns a command into the bytes it sends. */
@RunWith(RobolectricTestRunner.class)
public class CommandToBytesTest {
    private static byte[] bytes(String type, String parameter, String value) throws Exception {
        main._t_command cmd = new main._t_command();
        cmd.Initialize();
        cmd.cmdtype = type;
        cmd.parameter = parameter;
        cmd.value = value;
        return starter._commandtobytes(cmd);
    }

    @Test
    public void hexIsSentMostSignificantFirstOrReversedForLsbFirst() throws Exception {
        assertArrayEquals(new byte[]{0x12, 0x34, (byte) 0xAB}, bytes("x", "m", "1234AB"));
        assertArrayEquals(new byte[]{(byte) 0xAB, 0x34, 0x12}, bytes("x", "l", "1234AB"));
    }

    @Test
    public void anOddDigitCountGetsALeadingZero() throws Exception {
        assertArrayEquals(new byte[]{0x0A, (byte) 0xBC}, bytes("x", "m", "ABC"));
        assertArrayEquals(new byte[]{(byte) 0xBC, 0x0A}, bytes("x", "l", "ABC"));
    }

    @Test
    public void textGetsItsLineEnding() throws Exception {
        assertArrayEquals("ab\r\n".getBytes(), bytes("s", "b", "ab"));
        assertArrayEquals("ab\r".getBytes(), bytes("s", "r", "ab"));
        assertArrayEquals("ab\n".getBytes(), bytes("s", "n", "ab"));
        assertArrayEquals("ab".getBytes(), bytes("s", "l", "ab"));
    }
}
