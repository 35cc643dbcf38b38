// Stand-in for ACF's BaseCommand (annotation command framework).
package co.aikar.commands;

public abstract class BaseCommand {
}
