/*
 * Holds two byte arrays and encodes them as a DER SEQUENCE made of INTEGER 0 followed by each part
 * as an OCTET STRING, in constructor order.
 */
package unnamed;

public class EncodedPair
        extends org.bouncycastle.asn1.ASN1Object {
    private final byte[] firstPart;
    private final byte[] secondPart;

    public EncodedPair(byte[] firstBytes, byte[] secondBytes) {
        // The inputs are cloned, so later changes to the caller's arrays do not alter the
        // encoding.
        this.firstPart = org.bouncycastle.util.Arrays.clone(firstBytes);
        this.secondPart = org.bouncycastle.util.Arrays.clone(secondBytes);
    }

    // Version 0 followed by both parts.
    @Override
    public org.bouncycastle.asn1.ASN1Primitive toASN1Primitive() {
        org.bouncycastle.asn1.ASN1EncodableVector vector = new org.bouncycastle.asn1.ASN1EncodableVector();
        vector.add(new org.bouncycastle.asn1.ASN1Integer(0L));
        vector.add(new org.bouncycastle.asn1.DEROctetString(this.firstPart));
        vector.add(new org.bouncycastle.asn1.DEROctetString(this.secondPart));
        return new org.bouncycastle.asn1.DERSequence(vector);
    }
}
