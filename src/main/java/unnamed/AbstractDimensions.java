/*
 * Holds an element count and a capacity, which subclasses set directly.
 */
package unnamed;

public abstract class AbstractDimensions {
	public int getCount()	   { return this.count; }
	public int getCapacity() { return this.capacity;	}

	protected int count;
	protected int capacity;
}
