/*
 * Reads an NDR structure holding one pointer to a null-terminated wide string. unmarshalEntity
 * reads the referent ID and creates an empty string holder when it is non-zero. unmarshalDeferrals
 * then fills that holder, so the entity step must run first.
 */
package unnamed;

import java.io.IOException;
import java.util.Objects;

import com.rapid7.client.dcerpc.io.PacketInput;
import com.rapid7.client.dcerpc.io.ndr.Alignment;
import com.rapid7.client.dcerpc.io.ndr.Unmarshallable;
import com.rapid7.client.dcerpc.objects.WChar;

public class NestedStructHolder implements Unmarshallable {

	private WChar.NullTerminated nested;

	public WChar.NullTerminated getNested() {
		return nested;
	}

	@Override
	public void unmarshalDeferrals(PacketInput in) throws IOException {
		WChar.NullTerminated value = this.nested;
		// A null nested struct reads nothing at all, not even an absence marker.
		if(value != null) {
			in.readUnmarshallable(value);
		}
	}

	@Override
	public void unmarshalEntity(PacketInput in) throws IOException {
		// Referent IDs are four-byte values, so the input is aligned to four before the read.
		in.align(Alignment.FOUR);
		// a non-zero flag means the nested struct is present
		if(in.readReferentID() != 0) {
			// Only an empty placeholder is created here. Its characters are read later, in the
			// deferral step.
			this.nested = new WChar.NullTerminated();
		}
		else {
			this.nested = null;
		}
	}

	@Override
	public void unmarshalPreamble(PacketInput in) throws IOException {
	}

	@Override
	public boolean equals(Object o) {
		if(this == o) return true;
		if(!(o instanceof NestedStructHolder)) return false;

		NestedStructHolder other = (NestedStructHolder) o;

		return Objects.equals(nested, other.nested);
	}

	@Override
	public int hashCode() {
		return Objects.hash(nested);
	}
}
