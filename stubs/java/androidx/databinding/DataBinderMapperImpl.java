/*
 * Stand-in for the class the Android data-binding build step generates (not in any registry's
 * artifacts): DataBindingUtil loads androidx.databinding.DataBinderMapperImpl in its static
 * initialiser. The app has no <layout> data-binding layouts (it uses view bindings), so only the
 * library's own mapper is merged in and no app binding is returned.
 */
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {

    DataBinderMapperImpl() {
        addMapper(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    }
}
