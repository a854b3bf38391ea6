package f.g.b;

import f.j.e_2;

/**
 * Stand-in for the shrunk name of kotlin.jvm.internal.FunctionReference: subclasses give the
 * name, owner and signature as {@code f()}, {@code g()} and {@code h()}.
 */
public abstract class i_2 extends kotlin.jvm.internal.FunctionReference {
    /** The bound receiver, as the shrunk code reads it. */
    protected final Object c_4;

    public i_2(int arity) {
        super(arity);
        this.c_4 = null;
    }

    public i_2(int arity, Object receiver) {
        super(arity, receiver);
        this.c_4 = receiver;
    }

    public abstract String f();

    public abstract e_2 g();

    public abstract String h();

    @Override
    public String getName() {
        return f();
    }

    @Override
    public kotlin.reflect.KDeclarationContainer getOwner() {
        return g();
    }

    @Override
    public String getSignature() {
        return h();
    }
}
