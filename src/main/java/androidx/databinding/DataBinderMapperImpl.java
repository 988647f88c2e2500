package androidx.databinding;

/** DataBindingUtil instantiates this class by name; the databinding compiler normally generates it. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    /**
     * Registers the app module's mapper, so DataBindingUtil can resolve that module's layouts to
     * their bindings.
     */
    DataBinderMapperImpl() {
        addMapper(new com.velvatra.fileexplorer.file.DataBinderMapperImpl());
    }
}
