package ytv.fourk.base.helper;

public interface ReloadListener {
}
