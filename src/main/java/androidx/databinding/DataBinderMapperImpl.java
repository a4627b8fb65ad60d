package androidx.databinding;

/** Loaded by DataBindingUtil: hands on to the app's mapper. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    /**
     * Only the app's own mapper is merged in.
     */
    DataBinderMapperImpl() {
        addMapper(new com.innovate.IndiaSocial.DataBinderMapperImpl());
    }
}
