package unnamed;

/**
 * Encodes as a sequence of a version number and the two byte arrays, fixed in that order.
 */
public class EncodedPair
        extends org.bouncycastle.asn1.Abbbbbbbbbbbbbbbbbbbbbbb {
    private final byte[] firstPart;
    private final byte[] secondPart;

    public EncodedPair(byte[] firstBytes, byte[] secondBytes) {
        this.firstPart = org.bouncycastle.util.Abbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbb.Abbbbbbbbbbbbbbbbbbbbbbbbbbbbbb(firstBytes);
        this.secondPart = org.bouncycastle.util.Abbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbb.Abbbbbbbbbbbbbbbbbbbbbbbbbbbbbb(secondBytes);
    }

    // Version 0 followed by both parts.
    @Override
    public org.bouncycastle.asn1.Abbbbbbbbbbbbbbbbb Abbbbbbbbbbbbbbbbbbbbbbbbbbbbbbb() {
        // The order of the three additions is the encoded order; swapping them changes the output
        // bytes.
        org.bouncycastle.asn1.Abbbbbbbbbbbbbbbbbbbbbbbbbbbbb vector = new org.bouncycastle.asn1.Abbbbbbbbbbbbbbbbbbbbbbbbbbbbb();
        vector.Abbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbb(new org.bouncycastle.asn1.Abbbbbbbbbbbbbbbbbbbbbbbb(0L));
        vector.Abbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbb(new org.bouncycastle.asn1.Abbbbbbbbbbbbbbbbbbc(this.firstPart));
        vector.Abbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbbb(new org.bouncycastle.asn1.Abbbbbbbbbbbbbbbbbbc(this.secondPart));
        return new org.bouncycastle.asn1.Abbbbbbbbbbbbbbc(vector);
    }
}
