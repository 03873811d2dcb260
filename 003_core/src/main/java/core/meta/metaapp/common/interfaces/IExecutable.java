package core.meta.metaapp.common.interfaces;

/**
 * Work for {@link core.meta.metaapp.common.async.Async}. A WithThrowable gets what run threw, a
 * WithFinally is told when it is over either way.
 */
public interface IExecutable {
    void run() throws Throwable;

    interface WithThrowable extends IExecutable {
        void handle(Throwable e) throws Throwable;
    }

    interface WithFinally extends IExecutable {
        void over() throws Throwable;
    }

    /**
     * Puts together the work, what handles its error and what runs last.
     */
    class Builder {
        private Callback runner;
        private IVisitor<Throwable> handler = Throwable::printStackTrace;
        private Callback last = () -> {
        };

        public Builder runWith(Callback runner) {
            this.runner = runner;
            return this;
        }

        public Builder handle(IVisitor<Throwable> handler) {
            this.handler = handler;
            return this;
        }

        public Builder last(Callback last) {
            this.last = last;
            return this;
        }

        public IExecutable build() {
            final Callback runner = this.runner, last = this.last;
            final IVisitor<Throwable> handler = this.handler;
            return new Full() {
                @Override
                public void run() throws Throwable {
                    runner.run();
                }

                @Override
                public void handle(Throwable e) throws Throwable {
                    handler.on(e);
                }

                @Override
                public void over() throws Throwable {
                    last.run();
                }
            };
        }

        private interface Full extends WithThrowable, WithFinally {
        }
    }
}
