/*
 * Wraps parsed public-key parameters as a java.security PublicKey. The constructor parses a
 * SubjectPublicKeyInfo into parameters, and getEncoded rebuilds the X.509 bytes from them.
 * Equality and hashing compare only the raw public data. Java serialization goes through the same
 * encoding, so readObject reuses initKey with the constructor.
 */
package unnamed;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.security.Key;
import java.security.PublicKey;

import org.bouncycastle.asn1.x509.SubjectPublicKeyInfo;
import org.bouncycastle.pqc.crypto.newhope.NHPublicKeyParameters;
import org.bouncycastle.pqc.crypto.util.PublicKeyFactory;
import org.bouncycastle.util.Arrays;

public class EncodedPublicKey
   implements Key, PublicKey
{
   /**
    * Marked transient: writeObject stores the key's encoding instead, and readObject parses it back.
    */
   private transient NHPublicKeyParameters publicKey;

   public EncodedPublicKey(
           SubjectPublicKeyInfo info)
           throws IOException
   {
      this.initKey(info);

   }

   private void initKey(SubjectPublicKeyInfo keyInfo)
           throws IOException
   {
      // The cast throws ClassCastException if the structure decodes to a different key type, so
      // only key info of the matching algorithm is accepted.
      publicKey = (NHPublicKeyParameters) PublicKeyFactory.createKey(keyInfo);
   }

   public boolean equals(Object o)
   {
      if ((o == null) || !(o instanceof EncodedPublicKey))
      {
         return false;
      }

      EncodedPublicKey other = (EncodedPublicKey) o;

      // Only the public data is compared. hashCode also uses only it, so the two stay consistent.
      return Arrays.areEqual(publicKey.getPubData(), other.publicKey.getPubData());
   }

   @Override
   public final String getAlgorithm() {
      return "NH";
   }

   @Override
   public byte[] getEncoded() {
      try {
         return SubjectPublicKeyInfoFactory.createSubjectPublicKeyInfo(this.publicKey).getEncoded();
      } catch (IOException e) {
         // An encoding failure is reported as null rather than thrown, since Key.getEncoded
         // declares no checked exceptions.
         return null;
      }
   }

   @Override
   public String getFormat() {
      return "X.509";
   }

   public int hashCode()
   {
      return Arrays.hashCode(publicKey.getPubData());
   }

   private void readObject(ObjectInputStream in)
           throws IOException, ClassNotFoundException
   {
      in.defaultReadObject();
      // Reads in the order writeObject wrote: default fields first, then the encoded byte array.
      this.initKey(SubjectPublicKeyInfo.getInstance((byte[]) in.readObject()));
   }

   private void writeObject(ObjectOutputStream out)
           throws IOException
   {
      out.defaultWriteObject();
      out.writeObject(this.getEncoded());
   }
}
