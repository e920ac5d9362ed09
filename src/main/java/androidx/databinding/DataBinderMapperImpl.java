package androidx.databinding;

/**
 * The app-level registration that the data binding compiler generates: DataBindingUtil reaches
 * the app's mapper, and through it the mappers it depends on, here.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.quaronia.easywifi.DataBinderMapperImpl());
    }
}
