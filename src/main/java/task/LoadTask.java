package task;

public class LoadTask {
}
