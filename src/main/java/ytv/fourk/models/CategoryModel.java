package ytv.fourk.models;

public class CategoryModel {
}
