package f.j;

/** Stand-in for the shrunk name of kotlin.reflect.KDeclarationContainer. */
public interface e_2 extends kotlin.reflect.KDeclarationContainer {
}
