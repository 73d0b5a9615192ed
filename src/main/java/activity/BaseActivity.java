package activity;

public class BaseActivity extends ytv.fourk.base.BaseActivity {
}
