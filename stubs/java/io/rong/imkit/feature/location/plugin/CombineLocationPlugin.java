// Stand-in for the RongCloud IM kit (not served by any registry): the location plugin. The stand-in has no maps,
// so it offers no such plugin: the type exists for the app's checks only and is never put in a panel.
package io.rong.imkit.feature.location.plugin;

import io.rong.imkit.conversation.extension.component.plugin.IPluginModule;

public abstract class CombineLocationPlugin implements IPluginModule {
}
