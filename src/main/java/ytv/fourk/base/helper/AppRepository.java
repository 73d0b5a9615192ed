package ytv.fourk.base.helper;

public class AppRepository {
}
