/*
 * Stand-in for the class the Android data-binding build step generates (not in any registry's
 * artifacts): the component interface that DataBindingUtil and ViewDataBinding take. The app has
 * no binding adapters with instance methods, so it declares nothing.
 */
package androidx.databinding;

public interface DataBindingComponent {
}
