package binding;

/**
 * Options of a view binding (written from its caller ad/view/ButtonClickListener: type only).
 */
public class BindingOptions {
}
