package tc;

public class ApiClient {
}
