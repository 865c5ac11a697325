// Stand-in for the RongCloud IM kit (not served by any registry): the file-sending plugin. The stand-in sends no
// files, so it offers no such plugin: the type exists for the app's checks only and is never put in a panel.
package io.rong.imkit.conversation.extension.component.plugin;

public abstract class FilePlugin implements IPluginModule {
}
