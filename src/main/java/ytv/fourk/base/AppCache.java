package ytv.fourk.base;

public class AppCache {
}
