package ytv.fourk.base.helper;

public class AppHelper {
}
