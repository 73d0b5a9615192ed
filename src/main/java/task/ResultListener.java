package task;

public interface ResultListener {
}
