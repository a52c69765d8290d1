package unnamed;

public class MessageReceiver {
}
