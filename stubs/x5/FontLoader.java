// Stand-in for emoji2's FontRequestEmojiCompatConfig.FontProviderHelper under the name FontLoader: a thin name of
// the real class.
package x5;

import androidx.emoji2.text.FontRequestEmojiCompatConfig;

public class FontLoader extends FontRequestEmojiCompatConfig.FontProviderHelper {
}
