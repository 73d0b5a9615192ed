package ytv.fourk.base.helper;

public interface SelectionCallback {
}
