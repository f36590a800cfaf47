package unnamed;

/**
 * Array structure built from the given bindings, one entry per element.
 */
class BindingSetHolder
        extends jcifs.dcerpc.msrpc.lsarpc.LsarSidArray {
    /**
     * Construct a new binding set holder.
     * @param bindings objects to wrap, one entry each.
     */
    BindingSetHolder(jcifs.SID[] bindings) {
        super();

        // Count is taken from the array length, so it always equals the number of entries. A null
        // array throws here.
        this.num_sids = bindings.length;
        this.sids = 
            new jcifs.dcerpc.msrpc.lsarpc.LsarSidPtr[bindings.length];
        for (int i = 0; i < bindings.length; i++) {
            this.sids[i] = 
                new jcifs.dcerpc.msrpc.lsarpc.LsarSidPtr();
            // each entry stores the binding unwrapped to its sid_t
            this.sids[i]
                .sid = 
                bindings[i]
                .unwrap(
                    jcifs.dcerpc.rpc.sid_t.class);
        }
    }
}
