package app.task

/**
 * Classe que representa uma thread específica para um tipo de tarefa
 */
class TaskThread(runnable: Runnable, name: String, val taskType: TaskType) :
    Thread(runnable, name)
