/*
 * Registers the app's generated binding mapper with the merged mapper, so DataBindingUtil can find
 * binding classes such as the user-row binding.
 */
package androidx.databinding;

/** DataBindingUtil's static initializer does `new androidx.databinding.DataBinderMapperImpl()`;
 *  the data binding compiler normally generates this class in the app. */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.zalberia.particle.ly.lyrical.status.maker.DataBinderMapperImpl());
    }
}
