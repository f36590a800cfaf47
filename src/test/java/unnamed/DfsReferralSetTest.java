/*
 * Builds a DFS enum response by hand with jcifs NDR encoding, decodes it with DfsReferralSet, and
 * checks that each name becomes a FileEntry in the same order.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import jcifs.dcerpc.msrpc.netdfs;
import jcifs.dcerpc.ndr.NdrBuffer;
import jcifs.dcerpc.ndr.NdrException;
import jcifs.dcerpc.ndr.NdrLong;
import jcifs.smb.FileEntry;

public class DfsReferralSetTest {

    @Test
    public void turnsDecodedEnumResponseIntoEntries() throws NdrException {
        netdfs.DfsEnumArray200 array = new netdfs.DfsEnumArray200();
        array.count = 2;
        array.s = new netdfs.DfsInfo200[] {new netdfs.DfsInfo200(), new netdfs.DfsInfo200()};
        array.s[0].dfs_name = "\\\\corp\\docs";
        array.s[1].dfs_name = "\\\\corp\\media";
        netdfs.DfsEnumStruct info = new netdfs.DfsEnumStruct();
        info.level = 200;
        info.e = array;
        // The 1024-byte buffer holds the whole encoded response.
        NdrBuffer response = new NdrBuffer(new byte[1024], 0);
        // The response is written in the order decode_out reads it: the info struct behind a
        // referent, then a second referent with a long of 2, then a final long of 0.
        response.enc_ndr_referent(info, 1);
        info.encode(response);
        response.enc_ndr_referent(new NdrLong(2), 1);
        new NdrLong(2).encode(response);
        response.enc_ndr_long(0);

        DfsReferralSet set = new DfsReferralSet("\\\\corp");
        // Decoding starts at offset 0 of a new buffer over the same bytes, since the encoding
        // buffer's position has moved past the data.
        set.decode_out(new NdrBuffer(response.getBuffer(), 0));

        FileEntry[] entries = set.getDfsReferrals();
        assertEquals(2, entries.length);
        assertEquals("\\\\corp\\docs", entries[0].getName());
        assertEquals("\\\\corp\\media", entries[1].getName());
    }
}
