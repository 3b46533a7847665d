package app.dict.core.shared.model;

/**
 * One exercise type of a map; it is available when the map's words allow it.
 */
public class Exercise {

    public enum ExerciseType {
        LISTEN_WRITE, LISTEN_WRITE_TRANS, WORD_WRITE, WORD_WRITE_TRANS, LISTEN_REPEAT, LISTEN_CHOOSE,
        LISTEN_CHOOSE_TRANS, WORD_CHOOSE_TRANS;

        public boolean isListening() {

            return name().startsWith("LISTEN");
        }

        public boolean isChoosing() {

            return name().contains("CHOOSE");
        }
    }

    /** The number of answers a choosing exercise offers. */
    public static final int CHOICES = 4;

    private final ExerciseType type;
    private final boolean available;

    public Exercise(ExerciseType type, boolean available) {

        this.type = type;
        this.available = available;
    }

    public ExerciseType getType() {

        return type;
    }

    public boolean isAvailable() {

        return available;
    }
}
