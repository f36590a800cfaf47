package unnamed;

/**
 * Array structure built from the given bindings, one entry per element.
 */
class BindingSetHolder
        extends RpcTypes.BindingArray {
    /**
     * Construct a new binding set holder.
     * @param bindings objects to wrap, one entry each.
     */
    BindingSetHolder(jcifs.Abbbbbbbbbbbbbbb[] bindings) {
        super();

        // Count is taken from the array length, so it always equals the number of entries. A null
        // array throws here.
        this.count = bindings.length;
        this.entries = 
            new RpcTypes.BindingEntry[bindings.length];
        for (int i = 0; i < bindings.length; i++) {
            this.entries[i] = 
                new RpcTypes.BindingEntry();
            // the unwrapped value is discarded; the binding itself is stored
            bindings[i]
                .Abbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbb(
                    jcifs.dcerpc.Abbbbbbbbbbbbbbbbbbbbbb.class);
            // Each binding must be an instance of the cast type, otherwise ClassCastException is
            // thrown.
            this.entries[i]
                .value = 
                (jcifs.dcerpc.Abbbbbbbbbbbbbbbbbbbbbb) bindings[i];
        }
    }
}
