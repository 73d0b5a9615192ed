package ytv.fourk.base;

public class BaseActivity extends androidx.appcompat.app.AppCompatActivity {
}
