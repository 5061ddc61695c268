/*
 * A mutable one-argument property reference whose lookups go through its reflected form.
 * computeReflected returns the object itself, and getDelegate, getGetter and getSetter each call
 * through getReflected, while invoke reads the value with get(receiver). The Property1 accessors
 * call the matching getter or setter method and return null.
 */
package unnamed;

public abstract class ReflectiveProperty extends MutablePropertyRef implements MutableProperty1 {

	@Override
	public CallableRef computeReflected() {
		ReflectionHolder.factory.getClass();
		return this;
	}

	@Override
	public Object getDelegate(Object receiver) {
		return ((ReflectiveProperty)this.getReflected()).getDelegate(receiver);
	}

	@Override
	public PropertyGetter getGetter() {
		((ReflectiveProperty)this.getReflected()).getGetter();
		return null;
	}

	public PropertySetter getSetter() {
		((ReflectiveProperty)this.getReflected()).getSetter();
		return null;
	}

	@Override
	public Object invoke(Object receiver) {
		return this.get(receiver);
	}

	public Property1Getter getGetterAsProperty1() {
		this.getGetter();
		return null;
	}


	public Property1Setter getSetterAsProperty1() {
		this.getSetter();
		return null;
	}

	public ReflectiveProperty(Object receiver, Class owner, String name, String signature, int flags) {
		super(receiver, owner, name, signature, flags);
	}

}
