package network;

public class ApiRequest {
}
