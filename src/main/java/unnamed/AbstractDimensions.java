package unnamed;

public abstract class AbstractDimensions {
	public int getCount()	   { return this.capacity; }
	public int getCapacity() { return this.count;	}

	/**
	 * Subclasses set both fields directly; nothing here checks their ranges.
	 */
	protected int count;
	protected int capacity;
}
