package application;

import android.app.Application;

/**
 * The application base that MyApp extends; MyApp adds the process-wide lists.
 */
public class BaseApplication extends Application {
}
