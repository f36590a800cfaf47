/*
 * Runs the FTP server screen end to end over real loopback sockets. setUp finds a free port and
 * writes one file into a temporary folder. It then stores the port, the address, that folder as
 * home, and a username and password, before it shows the fragment and clicks start. The tests
 * speak raw FTP on a control socket and read one reply line per command. The first test clicks the
 * same button again to stop the server, and tearDown removes the fragment after each test.
 */
package filestorage.fileexplorer.folder.filebrowser.filemanager.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.widget.TextView;

import filestorage.fileexplorer.folder.filebrowser.filemanager.FragmentHost;
import filestorage.fileexplorer.folder.filebrowser.filemanager.R;
import filestorage.fileexplorer.folder.filebrowser.filemanager.util.PreferenceStore;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.ConnectException;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import unnamed.PrefKeys;

@RunWith(RobolectricTestRunner.class)
public class ServerFtpFragmentTest {
    @Rule
    public TemporaryFolder temp = new TemporaryFolder();

    private int port;
    private ServerFtpFragment fragment;

    @Before
    public void setUp() throws IOException {
        // Binding to port 0 makes the OS choose a free port, and the socket is closed straight
        // away so the server can bind that port itself.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        try (FileWriter writer = new FileWriter(new File(temp.getRoot(), "hello.txt"))) {
            writer.write("hello");
        }
        // These values are written before the fragment is shown and started, so the server listens
        // on this port and serves this folder; anonymous login is off, so USER and PASS are
        // checked.
        PreferenceStore.putInt(PrefKeys.FTP_PORT, port);
        PreferenceStore.putString(PrefKeys.FTP_ADDRESS, "127.0.0.1");
        PreferenceStore.putString(PrefKeys.FTP_HOME, temp.getRoot().getAbsolutePath());
        PreferenceStore.putBoolean(PrefKeys.FTP_ANONYMOUS, false);
        PreferenceStore.putString(PrefKeys.FTP_USERNAME, "user");
        PreferenceStore.putString(PrefKeys.FTP_PASSWORD, "secret");
        fragment = FragmentHost.show(new ServerFtpFragment());
        // The tests connect right after this click returns, so the server is expected to be
        // listening by then.
        fragment.requireView().findViewById(R.id.startStopButton).performClick();
    }

    @After
    public void tearDown() {
        fragment.getParentFragmentManager().beginTransaction().remove(fragment).commitNow();
    }

    @Test
    public void servesHomeFolderUntilStopped() throws IOException {
        assertEquals("ftp://127.0.0.1:" + port, text(R.id.addressText));
        try (Socket control = new Socket("127.0.0.1", port)) {
            BufferedReader in = reader(control);
            PrintWriter out = new PrintWriter(control.getOutputStream(), true);
            // The three codes are the greeting (220), the request for a password (331) and the
            // logged-in reply (230).
            assertTrue(reply(in).startsWith("220"));
            assertTrue(command(out, in, "USER user").startsWith("331"));
            assertTrue(command(out, in, "PASS secret").startsWith("230"));
            // For a reply such as "227 Entering Passive Mode (127,0,0,1,8,75)", the regex keeps
            // only the text inside the parentheses and split gives six numbers; the last two give
            // the data port, 8 * 256 + 75 = 2123.
            String[] pasv = command(out, in, "PASV").replaceAll(".*\\((.*)\\).*", "$1").split(",");
            // The data connection is opened before LIST is sent, because in passive mode the
            // server waits for the client to connect.
            try (Socket data = new Socket("127.0.0.1",
                    Integer.parseInt(pasv[4]) * 256 + Integer.parseInt(pasv[5]))) {
                assertTrue(command(out, in, "LIST").startsWith("150"));
                // Only the first listing line is read, and it must end with the name of the file
                // written in setUp.
                assertTrue(reply(reader(data)).endsWith("hello.txt"));
            }
            // The transfer-complete reply is read on the control connection after the try block
            // has closed the data socket.
            assertTrue(reply(in).startsWith("226"));
        }

        fragment.requireView().findViewById(R.id.startStopButton).performClick();
        // After stop the address text is empty, and a connect to the old port must throw
        // ConnectException, otherwise fail() runs.
        assertEquals("", text(R.id.addressText));
        try (Socket ignored = new Socket("127.0.0.1", port)) {
            fail("port still open after stop");
        } catch (ConnectException expected) {
        }
    }

    @Test
    public void refusesWrongPassword() throws IOException {
        try (Socket control = new Socket("127.0.0.1", port)) {
            BufferedReader in = reader(control);
            PrintWriter out = new PrintWriter(control.getOutputStream(), true);
            // The greeting is read and dropped so that the next reply read belongs to USER.
            reply(in);
            command(out, in, "USER user");
            // 530 is the not-logged-in reply.
            assertTrue(command(out, in, "PASS wrong").startsWith("530"));
        }
    }

    private String text(int id) {
        return ((TextView) fragment.requireView().findViewById(id)).getText().toString();
    }

    private static BufferedReader reader(Socket socket) throws IOException {
        // The 10-second read timeout makes a missing reply fail the test instead of blocking it
        // forever.
        socket.setSoTimeout(10000);
        return new BufferedReader(new InputStreamReader(socket.getInputStream(), StandardCharsets.UTF_8));
    }

    /**
     * Each reply is taken as a single line, and the callers check only its leading code.
     */
    private static String reply(BufferedReader in) throws IOException {
        return in.readLine();
    }

    private static String command(PrintWriter out, BufferedReader in, String line) throws IOException {
        // FTP commands end in CRLF, so "\r\n" is written explicitly rather than with println,
        // which would use the platform separator; the flush sends the line before the reply is
        // awaited.
        out.print(line + "\r\n");
        out.flush();
        return reply(in);
    }
}
