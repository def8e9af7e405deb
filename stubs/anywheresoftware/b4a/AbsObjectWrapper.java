// Stand-in for the B4A runtime: the base of the wrappers that B4A code holds Android objects in.
package anywheresoftware.b4a;

public class AbsObjectWrapper<T> {
	private T object;

	public T getObject() {
		return object;
	}

	public void setObject(T object) {
		this.object = object;
	}

	public boolean IsInitialized() {
		return object != null;
	}

	/** The wrapped object's text. */
	@Override
	public String toString() {
		return String.valueOf(object);
	}
}
