package unnamed;

import java.io.IOException;
import java.util.Objects;

public class NestedStructHolder implements StructCodec {

	private Structs.NestedStruct nested;

	public Structs.NestedStruct getNested() {
		return nested;
	}

	@Override
	public void write(Protocol protocol) throws IOException {
		Structs.NestedStruct value = this.nested;
		// A null nested struct writes nothing at all, not even an absence marker.
		if(value != null) {
			protocol.writeStruct(value);
		}
	}

	@Override
	public void read(Protocol protocol) throws IOException {
		protocol.writeFlag(Multiplier.FOUR);
		// a non-zero flag means the nested struct is present
		if(protocol.readFlag() != 0) {
			this.nested = new Structs.NestedStruct();
		}
		else {
			this.nested = null;
		}
	}

	@Override
	public void validate(Protocol protocol) throws IOException {
	}

	@Override
	public boolean equals(Object o) {
		if(this == o) return true;
		if(!(o instanceof NestedStructHolder)) return false;

		NestedStructHolder other = (NestedStructHolder) o;

		// Equality and the hash both depend only on nested, so the two stay consistent.
		return Objects.equals(nested, other.nested);
	}

	@Override
	public int hashCode() {
		return Objects.hash(nested);
	}
}
