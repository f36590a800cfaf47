package unnamed;

public class DfsReferralSet extends DfsRpc.EnumRequest {
    public DfsReferralSet(String link) {
        super(link, 200, 65535, new DfsRpc.EnumInfo(), new jcifs.dcerpc.ndr.Abbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbb(0));
        // Keeps the info level equal to the request level.
        this.info.level = this.level;
        this.info.buffer = new DfsRpc.EnumArray();
        this.packetType = 0;
        this.flags = 3;
    }

    public jcifs.smb.Abbbbbbbbbbbbbbbbbbbbbbbb[] getDfsReferrals() {
        DfsRpc.EnumArray dfsReferralResponse = (DfsRpc.EnumArray) this.info.buffer;
        // The result length follows the response count, so only the first count entries are read.
        ShareEntry[] val = new ShareEntry[dfsReferralResponse.count];
        int i = 0;
        while (i < dfsReferralResponse.count) {
            // Only the name is copied over; the other fields are fixed at 0 and null.
            val[i] = new ShareEntry(dfsReferralResponse.entries[i].name, 0, null);
            i++;
        }
        return val;
    }
}
