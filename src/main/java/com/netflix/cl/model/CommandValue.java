/*
 * Fixed set of user command names in the logging model, covering friend, player, game, navigation
 * and form actions; name() gives each constant exactly as spelled.
 */
package com.netflix.cl.model;

public enum CommandValue {
    AcceptFriendRequestCommand,
    BackCommand,
    BlockPlayerCommand,
    CancelCommand,
    CloseCommand,
    DeclineFriendRequestCommand,
    GameInstallCommand,
    GameLaunchCommand,
    LearnMoreCommand,
    PlayGameCommand,
    RefreshCommand,
    RemoveFriendCommand,
    ReportPlayerCommand,
    ResumeGameCommand,
    SelectCommand,
    SendFriendRequestCommand,
    SubmitCommand,
    UnblockPlayerCommand,
    ViewGameDetailsCommand,
    WebViewAlertCloseCommand
}
