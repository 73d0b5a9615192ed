package ytv.fourk.base.helper;

public interface ColorTarget {
}
