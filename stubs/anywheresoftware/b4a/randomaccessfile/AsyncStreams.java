// Stand-in for the B4A RandomAccessFile library's AsyncStreams: reads the input stream on a thread
// and raises <name>_NewData(Buffer) on the main looper; a read failure raises <name>_Error and the
// stream's end <name>_Terminated.
package anywheresoftware.b4a.randomaccessfile;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

import anywheresoftware.b4a.BA;

public class AsyncStreams {
    private volatile InputStream in;
    private OutputStream out;

    public void Initialize(final BA ba, final InputStream in, OutputStream out, String eventName) {
        this.in = in;
        // The output stream is kept only so that Close can close it; unlike the library's
        // AsyncStreams, which also writes queued data to the output stream on a thread, this stub
        // offers no way to write.
        this.out = out;
        final String ev = eventName.toLowerCase(BA.cul);
        BA.runInBackground(new Runnable() {
            public void run() {
                byte[] buffer = new byte[8192];
                try {
                    while (true) {
                        int n = in.read(buffer);
                        if (n < 0) {
                            if (AsyncStreams.this.in == in)
                                ba.raiseEventFromDifferentThread(AsyncStreams.this, null, 0, ev + "_terminated", false, null);
                            return;
                        }
                        if (n > 0)
                            ba.raiseEventFromDifferentThread(AsyncStreams.this, null, 0, ev + "_newdata", false,
                                    new Object[]{Arrays.copyOf(buffer, n)});
                    }
                } catch (IOException e) {
                    if (AsyncStreams.this.in == in) {
                        ba.setLastException(e);
                        ba.raiseEventFromDifferentThread(AsyncStreams.this, null, 0, ev + "_error", false, null);
                    }
                }
            }
        });
    }

    public boolean IsInitialized() {
        return in != null;
    }

    public void Close() throws IOException {
        InputStream i = in;
        in = null;
        if (i != null)
            i.close();
        if (out != null)
            out.close();
    }
}
