// Stand-in for the app's generated androidx.databinding.DataBinderMapperImpl: the app's main mapper
// (whose collectDependencies() brings in the library mappers), found by the name the generated class would use.
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        try {
            addMapper((DataBinderMapper) Class.forName("com.dorlevex.DataBinderMapperImpl")
                    .getDeclaredConstructor().newInstance());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("The app's data-binding mapper is not in the build", e);
        }
    }
}
