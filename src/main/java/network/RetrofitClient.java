package network;

public class RetrofitClient {
}
