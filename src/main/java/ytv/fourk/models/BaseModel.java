package ytv.fourk.models;

public class BaseModel {
}
