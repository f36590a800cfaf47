package unnamed;

/**
 * Array structure built from the given SIDs, one entry per element.
 */
class SidArray
        extends jcifs.dcerpc.msrpc.lsarpc.LsarSidArray {
    /**
     * Construct a new SID array.
     * @param sids SIDs to wrap, one entry each.
     */
    SidArray(jcifs.SID[] sids) {
        super();

        // Count is taken from the array length, so it always equals the number of entries. A null
        // array throws here.
        this.num_sids = sids.length;
        this.sids = 
            new jcifs.dcerpc.msrpc.lsarpc.LsarSidPtr[sids.length];
        for (int i = 0; i < sids.length; i++) {
            this.sids[i] = 
                new jcifs.dcerpc.msrpc.lsarpc.LsarSidPtr();
            // each entry stores the SID unwrapped to its sid_t
            this.sids[i]
                .sid = 
                sids[i]
                .unwrap(
                    jcifs.dcerpc.rpc.sid_t.class);
        }
    }
}
